/*
 * Events of one ad's life, from sizing and loading through opening, clicks and closing. Each
 * carries the slot id, so a single listener can serve many ads.
 */
package app.sdk.huawei.core;

/**
 * Events of an ad, each naming the ad by its slot id.
 */
public interface AdEventListener {
    public void onSized(String slotId, int w, int h);

    public void onLoaded(String slotId);

    public void onError(String slotId, int code, String msg);

    public void onOpened(String slotId);

    public void onClicked(String slotId);

    public void onLeave(String slotId);

    public void onClosed(String slotId, boolean rewarded);
}
