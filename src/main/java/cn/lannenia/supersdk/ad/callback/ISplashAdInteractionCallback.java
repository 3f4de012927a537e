/*
 * The four events of a shown splash ad that GMSplashAdInteractionCallback forwards to the game.
 */
package cn.lannenia.supersdk.ad.callback;

// The game implements it through AndroidJavaProxy.
public interface ISplashAdInteractionCallback
{
    void OnAdShow();

    void OnAdClicked();

    void OnAdSkip();

    void OnAdDismiss();
}
