/*
 * Stand-in for the obfuscated tween library (package a.a): TweenCallback. a(type, source) is told
 * of events; type 8 is COMPLETE, the only one sent.
 */
package a.a;

public interface f_2 {
    void a(int type, a_2<?> source);
}
