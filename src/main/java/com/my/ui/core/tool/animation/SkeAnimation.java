/*
 * Plays a Spine skeleton animation as a timed animation with an optional start delay.
 * isFinished(delta) drives time: it counts the delay down first, then advances the AnimationState.
 * render only poses and draws the skeleton at this object's position once the delay is over. A
 * completion listener counts finished non-looping plays and marks the animation finished after
 * count of them, unless manual is set.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.my.ui.core.tool.BaseAnimation;

public class SkeAnimation extends BaseAnimation {
    public AnimationState state;
    public Skeleton skeleton;
    private SkeletonRenderer renderer;
    public int count = 1;
    private int current = 0;

    public SkeAnimation(final AnimationState state, Skeleton skeleton) {
        this.renderer = new SkeletonRenderer();
        this.state = state;
        this.skeleton = skeleton;
        state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Looping plays never increment current, so with loop on the check below stays
                // false and the listener never finishes the animation.
                if (!getLoop())
                    current++;
                // With the default count of 1 the first completion finishes the animation; with
                // count 3 the third one does.
                if (current > 0 && current >= count) {
                    if (!manual) {
                        setFinish(true);
                    }
                }
            }

            @Override
            public void start(AnimationState.TrackEntry entry) {
            }

            @Override
            public void end(AnimationState.TrackEntry entry) {
            }
        });
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void render(Batch batch) {
        if (delay <= 0) {
            skeleton.setPosition(getX(), getY());
            // The pose is applied and world transforms recomputed before drawing, or the bones
            // would show the previous frame.
            state.apply(skeleton);
            skeleton.updateWorldTransform();
            renderer.draw(batch, skeleton);
        }
    }

    @Override
    public boolean isFinished(float delta) {
        if (delay > 0) {
            // The delay is spent before the state advances, and a frame that overshoots the delay
            // does not pass its leftover time to the animation.
            delay -= delta;
        } else {
            state.update(delta);
        }
        return getFinished();
    }

    public AnimationState getState() {
        return state;
    }

    @Override
    public void reset() {
        super.reset();
        // count goes back to 1, so a custom play count must be set again after each reset.
        count = 1;
        current = 0;
        if (getLoop() && state != null && state.getTracks() != null) {
            for (int i = 0; i < state.getTracks().size; i++) {
                state.getTracks().get(i).setTrackTime(0);
            }

        }
    }
}
