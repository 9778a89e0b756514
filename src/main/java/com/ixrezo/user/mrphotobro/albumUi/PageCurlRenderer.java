package com.ixrezo.user.mrphotobro.albumUi;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.ixrezo.user.mrphotobro.util.GlUtils;
import com.ixrezo.user.mrphotobro.viewer.GlDrawable;

/**
 * This class represents the curlable page. Curlpage is responsible for allocating necessary buffers
 * and carrying out rendering using given parameters.
 */
public class PageCurlRenderer implements GlDrawable {

	private PageTexture texture;
	private float[] vertices;  // 4x3
	private float[] texCoordArray; // 4x2
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	private ShortBuffer indexBuffer;
	/**
	 * The four corners form two triangles, 0-1-2 and 0-2-3, wound in the same direction.
	 */
	private short[] indices = { 0, 1, 2, 0, 2, 3 };
	private float curlAngle = 0f;
	private int curlDirection = 0;
	private boolean horizontal = true;
	private boolean dirty = false;

	/**
	 * Rebuilds the GL buffers from the current arrays whenever a setter has marked the page dirty.
	 */
	private void prepareBuffers() {

		vertexBuffer = GlUtils.toFloatBuffer(vertices);
		indexBuffer = GlUtils.toShortBuffer(indices);
		texCoordBuffer = GlUtils.toFloatBuffer(texCoordArray);

	}

	/**
	 * Sets curl angle. Angle is given in degrees. 90 degree represents vertical curl, so
	 * effective range is [0,90].
	 */
	public void setCurlAngle(float angle) {
		this.curlAngle = angle;
	}

	/**
	 * Direction 0 curls the page one way, any other value the other way.
	 */
	public void setCurlDirection(int direction) {
		this.curlDirection = direction;
	}

	/**
	 * Sets the texture drawn on this page.
	 */
	public void setTexture(PageTexture texture) {
		this.texture = texture;
	}

	/**
	 * Draws this curlpage with given GL context.
	 * Nothing is drawn until the vertices have been set.
	 */
	public void draw(GL10 gl) {

		// Buffers are rebuilt here inside draw, not in the setters.
		if (dirty) {
			prepareBuffers();
		}

		if (vertices == null) {
			return;
		}

		// Counter-clockwise triangles are front faces and back faces are culled, so only the front
		// side of the page shows.
		gl.glFrontFace(GL10.GL_CCW);

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		// Draw the front face of the curl
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_BLEND);
		// A source factor of GL_ONE assumes the colours are already multiplied by alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		// Without a usable texture, the page is drawn in the plain white set just above.
		if (GlUtils.isUsableTexture(texture)) {

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getTextureIds()[0]);
		}

		gl.glPushMatrix();

		// The page turns about one of its edges: translate that edge to the origin, rotate, then
		// translate back. Horizontal curls use y1 (vertices[1]) or y3 (vertices[7]) and the x
		// axis. Otherwise x1 (vertices[0]) or x3 (vertices[6]) is used with the y axis.
		if (horizontal) {
			// An angle of 0 or less leaves the page flat.
			if (curlAngle > 0) {
				if (curlDirection == 0) {
					gl.glTranslatef(0, vertices[1], 0);
					gl.glRotatef(-curlAngle, 1, 0, 0);
					gl.glTranslatef(0, -vertices[1], 0);
				} else {
					gl.glTranslatef(0, vertices[7], 0);
					gl.glRotatef(curlAngle, 1, 0, 0);
					gl.glTranslatef(0, -vertices[7], 0);
				}
			}
		} else {
			if (curlAngle > 0) {
				if (curlDirection == 0) {
					gl.glTranslatef(vertices[0], 0, 0);
					gl.glRotatef(-curlAngle, 0, 1, 0);
					gl.glTranslatef(-vertices[0], 0, 0);
				} else {
					gl.glTranslatef(vertices[6], 0, 0);
					gl.glRotatef(curlAngle, 0, 1, 0);
					gl.glTranslatef(-vertices[6], 0, 0);
				}
			}
		}

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);

		gl.glPopMatrix();

		if (GlUtils.isUsableTexture(texture)) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}

		// A shadow is drawn only while the page is curled. Its alpha falls linearly with the
		// angle: 0° gives 1, 45° gives 0.5 and 90° gives 0.
		if (curlAngle > 0) {
			// Draw shadow
			float shadowColorStart = 1f * ((90 - curlAngle) / 90f);

			// This local array hides the field, so this.vertices below still means the page
			// corners.
			float[] vertices = null;

			if (curlDirection == 0) {
				if (horizontal) {
					// The lifted edge moves by h*(1-cos a) in y and by h*sin a in z, where h = y1
					// - y2. For example, h = 2 and a = 60° give 1 and about 1.73.
					vertices = new float[] {
							this.vertices[0],
							this.vertices[4] + (float) ((this.vertices[1] - this.vertices[4]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							(float) ((this.vertices[1] - this.vertices[4]) * Math.sin(GlUtils.toRadians(curlAngle))),

							this.vertices[3],
							this.vertices[4],
							0,

							this.vertices[6],
							this.vertices[7],
							0,

							this.vertices[9],
							this.vertices[4] + (float) ((this.vertices[1] - this.vertices[4]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							(float) ((this.vertices[1] - this.vertices[4]) * Math.sin(GlUtils.toRadians(curlAngle))),

					};
				} else {
					vertices = new float[] {
							this.vertices[9] - (float) ((this.vertices[9] - this.vertices[0]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							this.vertices[1],
							(float) ((this.vertices[9] - this.vertices[0]) * Math.sin(GlUtils.toRadians(curlAngle))),

							this.vertices[6] - (float) ((this.vertices[9] - this.vertices[0]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							this.vertices[4],
							(float) ((this.vertices[9] - this.vertices[0]) * Math.sin(GlUtils.toRadians(curlAngle))),

							this.vertices[6],
							this.vertices[7],
							0,

							this.vertices[9],
							this.vertices[10],
							0,

					};
				}
			} else {
				if (horizontal) {
					vertices = new float[] {
                            this.vertices[0],
                            this.vertices[1],
                            0,

                            this.vertices[3],
                            this.vertices[1] - (float) ((this.vertices[1] - this.vertices[4]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
                            (float) ((this.vertices[1] - this.vertices[4]) * Math.sin(GlUtils.toRadians(curlAngle))),

                            this.vertices[6],
                            this.vertices[1] - (float) ((this.vertices[1] - this.vertices[4]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
                            (float) ((this.vertices[1] - this.vertices[4]) * Math.sin(GlUtils.toRadians(curlAngle))),

                            this.vertices[9],
                            this.vertices[1],
                            0,

                    };
				} else {
					vertices = new float[] {
							this.vertices[0],
							this.vertices[1],
							0,

							this.vertices[3],
							this.vertices[4],
							0,

							this.vertices[0]
									+ (float) ((this.vertices[9] - this.vertices[0]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							this.vertices[7],
							(float) ((this.vertices[9] - this.vertices[0]) * Math.sin(GlUtils.toRadians(curlAngle))),

							this.vertices[3]
									+ (float) ((this.vertices[9] - this.vertices[0]) * (1 - Math.cos(GlUtils.toRadians(curlAngle)))),
							this.vertices[10],
							(float) ((this.vertices[9] - this.vertices[0]) * Math.sin(GlUtils.toRadians(curlAngle))),

					};
				}
			}

			// Lighting, depth test and texturing are turned off so the shadow is a flat
			// translucent black. Only texturing is turned back on afterwards: lighting and depth
			// test stay off, as PageRenderer sets them up, so the next page is not drawn dark or
			// hidden behind an uncleared depth buffer.
			gl.glDisable(GL10.GL_LIGHTING);
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glDisable(GL10.GL_TEXTURE_2D);

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glColor4f(0f, 0f, 0f, shadowColorStart);

			FloatBuffer fb = GlUtils.toFloatBuffer(vertices);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, fb);
			// The page's index buffer is reused, so the shadow's four corners must follow the same
			// order as the page's.
			gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);

			gl.glEnable(GL10.GL_TEXTURE_2D);
		}

		// Blending, the vertex array and culling are switched off, so drawing that follows starts
		// without them.
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);

	}

	/**
	 * Sets whether this page curls around a horizontal axis.
	 * @param horizontal if true, the page rotates around the x axis, else around the y axis.
	 */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	/**
	 * Sets all page's vertices. Array contains twelve floats, in order
	 * x1,y1,z1,x2,y2,z2,x3,y3,z3,x4,y4,z4.
	 */
	public void setVertices(float[] vertices) {
		this.vertices = vertices;
		dirty = true;
	}

	/**
	 * Sets all page's texture vertices.
	 *
	 * <p>Array contains eight floats, in order
	 * x1,y1,x2,y2,x3,y3,x4,y4.</p>
	 */
	public void setTextureCoords(float[] coords) {
		this.texCoordArray = coords;
		dirty = true;
	}
}
