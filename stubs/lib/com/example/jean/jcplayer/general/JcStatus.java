// Stand-in for the JcPlayer library: the player's state handed to JcPlayerManagerListener (the app reads none of it).
package com.example.jean.jcplayer.general;

public class JcStatus {
}
