/*
 * Exposes the app's custom permission names as string constants, grouped under a nested permission
 * class so callers can reference them instead of repeating the literals.
 */
package cn.dorrenor.lovematch;

public final class Manifest {
  public static final class permission {
    /**
     * Each value is a compile-time constant, so classes that reference it get the literal copied
     * in when they compile; changing a value means recompiling those classes too.
     */
    public static final java.lang.String C2D_MESSAGE = "cn.dorrenor.lovematch.permission.C2D_MESSAGE";
    public static final java.lang.String MESSAGE = "cn.dorrenor.lovematch.push.permission.MESSAGE";
    public static final java.lang.String MIPUSH_RECEIVE = "cn.dorrenor.lovematch.permission.MIPUSH_RECEIVE";
    public static final java.lang.String PROCESS_PUSH_MSG = "cn.dorrenor.lovematch.permission.PROCESS_PUSH_MSG";
    public static final java.lang.String PUSH_PROVIDER = "cn.dorrenor.lovematch.permission.PUSH_PROVIDER";
    public static final java.lang.String PUSH_WRITE_PROVIDER = "cn.dorrenor.lovematch.permission.PUSH_WRITE_PROVIDER";
    public static final java.lang.String TT_PANGOLIN = "cn.dorrenor.lovematch.openadsdk.permission.TT_PANGOLIN";
  }
}
