/*
 * Builds a DPParticleSystem with a cap of 4 in a bare FrameLayout and feeds it a plist-style
 * config that sets only particleLifespan and duration. It then drives the system by hand with step
 * calls instead of real frames. Speed keeping 300 shows that keys missing from the config keep
 * their defaults.
 */
package com.ralrelio.xiaodupi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The emitter reads its config (what the config lacks keeps its default), emits at most
 * maxParticles for its duration and lets each particle die at the end of its life.
 */
@RunWith(RobolectricTestRunner.class)
public class DPParticleSystemTest {

    @Test
    public void configDrivesEmittingAndLifespan() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FrameLayout parent = new FrameLayout(activity);
        DPParticleSystem system = new DPParticleSystem(activity, android.R.drawable.star_on, parent, 4);
        system.readConfig(new ByteArrayInputStream(("<dict><key>particleLifespan</key><real>1</real>"
                + "<key>duration</key><real>-1</real></dict>").getBytes(StandardCharsets.UTF_8)));
        assertEquals(4, system.maxParticles);
        assertEquals(1f, system.lifespan, 0f);
        assertEquals(300f, system.speed, 0f);

        system.setEmitPosition(10, 20);
        system.start();
        // start adds exactly one child view to parent, and release is expected to remove it again.
        assertEquals(1, parent.getChildCount());
        for (int i = 0; i < 5; i++) {
            system.step(0.5f, System.currentTimeMillis());
        }
        // After five steps of 0.5 s, exactly maxParticles (4) are alive: emission never exceeds
        // the cap.
        assertEquals(4, system.particles.size());
        system.stop();
        // After stop nothing new is emitted. Two steps of 0.6 s (1.2 s in total) outlast the 1 s
        // lifespan, so every particle alive at stop has died.
        system.step(0.6f, System.currentTimeMillis());
        system.step(0.6f, System.currentTimeMillis());
        assertTrue(system.particles.isEmpty());
        system.release();
        assertEquals(0, parent.getChildCount());
    }
}
