// Stand-in for HappyBubble's com.xujiaji.happybubble.Auto.
package com.xujiaji.happybubble;

/** Which sides a BubbleDialog may move to when its chosen side has no room. */
public enum Auto { AROUND, UP_AND_DOWN, LEFT_AND_RIGHT }
