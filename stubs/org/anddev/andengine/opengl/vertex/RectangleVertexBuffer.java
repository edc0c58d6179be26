/** Stand-in for AndEngine's RectangleVertexBuffer: a rectangle's vertex buffer holder; holds no vertices. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer extends VertexBuffer {
}
