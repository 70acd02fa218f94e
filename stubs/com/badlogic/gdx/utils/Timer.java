/*
 * Stand-in for libGDX: utils Timer (real name); the work is in its twin ao.
 */
package com.badlogic.gdx.utils;

public class Timer extends ao {
    public abstract static class Task extends ao.a_2 {
        public Task() {
        }
    }
}
