/** Stand-in for AndEngine's VertexBuffer: a buffer object holding no vertices. */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public abstract class VertexBuffer extends BufferObject {
}
