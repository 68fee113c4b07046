// Stand-in for VisualOn's OSMP+ player event listener interface (SDK not available); the app's listener adds no method.
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerListener {
}
