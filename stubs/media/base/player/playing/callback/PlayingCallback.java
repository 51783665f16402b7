// Stand-in for the media player library of the HMS Ads SDK (not served here): a type only.
package media.base.player.playing.callback;

public interface PlayingCallback {
}
