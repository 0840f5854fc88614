/*
 * Restarts the held ValueAnimator each time the animation this listener is registered on ends,
 * which replays it in a loop.
 */
package com.example.audioplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class LoopingAnimatorListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator.start()
                }
            }
