/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.opengl.vbo;

/**
 * Nothing is drawn here, so there are no vertex buffers to manage; entities still take it.
 */
public class VertexBufferObjectManager {
}
