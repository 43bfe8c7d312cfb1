// Stand-in for SoundCloud LightCycle (not served): whatever light cycles are bound to a dispatcher
// receive the lifecycle calls the dispatcher gets.
package com.soundcloud.lightcycle;

public interface LightCycleDispatcher<LightCycle> {
    void bind(LightCycle lightCycle);
}
