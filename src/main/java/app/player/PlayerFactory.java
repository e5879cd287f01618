/*
 * Creates every MediaPlayer2 as a NormalPlayer, passing name, listener and sync flag unchanged.
 */
package app.player;

public class PlayerFactory {
    public static MediaPlayer2 create(
            String name,
            MediaPlayer2.MediaPlayerListener listener,
            boolean	syncToAudio) {
        return new NormalPlayer(name, listener, syncToAudio);
    }
}
