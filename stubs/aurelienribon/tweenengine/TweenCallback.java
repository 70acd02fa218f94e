/*
 * Stand-in for the Universal Tween Engine: TweenCallback. onEvent is told of events; type 8
 * is COMPLETE, the only one sent.
 */
package aurelienribon.tweenengine;

public interface TweenCallback {
    void onEvent(int type, BaseTween<?> source);
}
