/*
 * Collects sprite and text quads into per-texture batches held by BatchManager and draws a batch
 * through drawMesh when the texture changes, the batch fills, or begin or end is called.
 * translate, rotate and rotateAround do not touch GL; they queue commands in the live DrawState,
 * and drawMesh replays the whole queue onto a pushed GL matrix just before each draw. A queued
 * transform therefore affects each batch flushed after it until end, including sprites added
 * before it. begin saves the DrawState on a pooled stack and end flushes and restores it, which
 * drops transforms queued in between, so calls must pair up.
 */
package com.solbelor.glengine.render;

import android.graphics.Rect;
import android.graphics.RectF;

import com.solbelor.glengine.core.filter.ColorFilter;
import com.solbelor.glengine.font.GlyphMap;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.QuadBuffer;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.ArrayList;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

public class SpriteRenderer
{
    /**
     * Mirrors the scale and last translation given to GL so translateBy can scale clip rect
     * offsets; setTranslation overwrites rather than adds.
     */
    private class MatrixTracker
    {
        private float scale;
        private float translateX;
        private float translateY;
        
        public MatrixTracker()
        {
            scale = 1;
            translateX = 0;
            translateY = 0;
        }
        
        public void load(DrawState state)
        {
            scale = state.scale;
            translateX = state.translateX;
            translateY = state.translateY;
        }

        public void setTranslation(float x, float y)
        {
            translateX = x;
            translateY = y;
        }
        
        public void setScale(float s)
        {
            scale = s;
        }
        
        public float getScale()
        {
            return scale;
        }
    }
    
    /**
     * A snapshot of transform settings plus a FIFO queue of transform commands. applyCommands
     * consumes commands and values from the front, so each TRANSLATE needs two values and each
     * ROTATE one, queued in the same order.
     */
    private class DrawState
    {
        public DrawState()
        {
        }
        
        /**
         * Copies into this object's own lists and rect, so popping from one state later leaves the
         * other untouched.
         */
        public void copyFrom(DrawState other)
        {
            scale = other.scale;
            originX = other.originX;
            originY = other.originY;
            translateX = other.translateX;
            translateY = other.translateY;
            commands.clear();
            for(int i = 0; i < other.commands.size(); ++ i)
            {
                commands.add(other.commands.get(i));
            }
            values.clear();
            values.addAll(other.values);
            clipRect.set(other.clipRect);
        }

        public float scale = 1.0f;
        public float translateX = 0;
        public float translateY = 0;
        public float originX = 0;
        public float originY = 0;
        
        /**
         * SCALE and CLIP take no entries from values; applyCommands reads the scale, origin and
         * clipRect fields for them.
         */
        private static final int TRANSLATE = 1;
        private static final int SCALE = 2;
        private static final int CLIP = 3;
        private static final int ROTATE = 4;
        private ArrayList<Integer> commands = new ArrayList<Integer>();
        // The values of the queued TRANSLATE and ROTATE commands, in the same order.
        private ArrayList<Float> values = new ArrayList<Float>();

        /**
         * Starts as the full screen, using the ScreenConfig sizes at construction time.
         */
        public RectF clipRect = new RectF(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
        
        /**
         * Returns -1 when empty; applyCommands checks commandCount first, and its switch ignores
         * codes it does not know.
         */
        public int popCommand()
        {
            if(commands.size() > 0)
                return commands.remove(0);
            return -1;
        }
        
        public int commandCount()
        {
            return commands.size();
        }

        /**
         * ArrayList.remove(0) throws IndexOutOfBoundsException on an empty queue, so a command
         * queued without its values fails here.
         */
        public float popValue()
        {
            return values.remove(0);
        }
        
        public void addTranslation(float x, float y)
        {
            // Each queued TRANSLATE keeps its own offset.
            translateX = x;
            translateY = y;
            // x is queued before y, and applyCommands pops them in that order.
            values.add(x);
            values.add(y);
            commands.add(TRANSLATE);
        }
        
        public void addRotation(float r)
        {
            values.add(r);
            commands.add(ROTATE);
        }
    }
    
    /**
     * Preallocates DrawState objects so a push copies into a recycled object instead of
     * allocating. Nesting deeper than the initial size empties pool, and pool.remove(0) then
     * throws.
     */
    private class DrawStatePool
    {
        private ArrayList<DrawState> pool;
        private Stack<DrawState> stack;
        
        public DrawStatePool(int initialPoolSize)
        {
            pool = new ArrayList<DrawState>(initialPoolSize);
            stack = new Stack<DrawState>();
            for(int i = 0; i < initialPoolSize; ++ i)
            {
                pool.add(new DrawState());
            }
        }
        
        public void push(DrawState state)
        {
            DrawState tos = pool.remove(0);
            tos.copyFrom(state);
            stack.push(tos);
        }
        
        /**
         * The returned object is already back in pool and is overwritten by the next push, so
         * callers must copy it first, as popState does.
         */
        public DrawState pop()
        {
            DrawState tos = stack.pop();
            pool.add(tos);
            return tos;
        }
    }
    
    private GL10 gl;
    private MatrixTracker matrix;
    private DrawStatePool statePool;
    private DrawState drawState;
    private ColorFilter quadFilter;
    
    private Rect tempRect = new Rect();
    
    private SpriteRenderer(GL10 gl)
    {
        this.gl = gl;
        matrix = new MatrixTracker();
        drawState = new DrawState();
        // The tracker starts from the default state: scale 1, no translation.
        matrix.load(drawState);
        quadFilter = new ColorFilter();
        // Twenty saved states at once: begin nesting plus the one level drawMesh adds must stay
        // within it.
        statePool = new DrawStatePool(20);
        quadFilter.setRgb(256, 256, 256);
    }
    
    public static SpriteRenderer create(GL10 gl)
    {
        return new SpriteRenderer(gl);
    }
    
    private void applyDrawState(DrawState state)
    {
        drawState.copyFrom(state);
        matrix.load(drawState);
    }
    
    public void begin()
    {
        // Draw the batch corresponding to our last texture before we started 
        // modifying the matrix and clipping
        int lastTextureId = BatchManager.getInstance().getLastTextureId();
        if(lastTextureId != -1)
        {
            drawMesh(BatchManager.getInstance().getBatch(lastTextureId));
            BatchManager.getInstance().resetBatch(lastTextureId);
        }
        // The saved copy is what end restores, so translations and rotations queued after this
        // point are dropped at end.
        pushState();
    }
    
    public void end()
    {
        // Draw the batch corresponding to our last texture before we reverted
        // the matrix and clipping
        int lastTextureId = BatchManager.getInstance().getLastTextureId();
        if(lastTextureId != -1)
        {
            drawMesh(BatchManager.getInstance().getBatch(lastTextureId));
            BatchManager.getInstance().resetBatch(lastTextureId);
        }
        // Restores drawState and the tracker to the copy saved by the matching begin.
        popState();
    }
    
    /**
     * GL matrix and DrawState are pushed together so popState can undo both; the two stacks must
     * stay in step.
     */
    private void pushState()
    {
        gl.glPushMatrix();
        statePool.push(drawState);
    }
    
    private void popState()
    {
        gl.glPopMatrix();
        DrawState stored = statePool.pop();
        applyDrawState(stored);
    }
    
    public void drawSprite(TextureRegion r, float x, float y)
    {
        drawSpriteTinted(r, x, y, null);
    }
    
    /**
     * Example: sprites on textures 3, 3, then 5. The first goes straight into a batch and the
     * second joins it. The third first draws and resets texture 3's batch, then starts texture
     * 5's. A null region or one whose texture id is -1 is dropped.
     */
    public void drawSpriteTinted(TextureRegion r, float x, float y, Color color)
    {
        if(r == null)
            return;
        
        int currentTextureId = r.getTextureId();
        
        if(currentTextureId == -1)
            return;
        
        int lastTextureId = BatchManager.getInstance().getLastTextureId();
        if(lastTextureId == -1)
        {
            // First time we've added a sprite--no texture to tie to
            BatchManager.getInstance().addSprite(r, x, y, color);
        }
        else if(currentTextureId != lastTextureId || 
                BatchManager.getInstance().getBatch(lastTextureId).isFull())
        {
            // We are changing textures and need to draw the mesh now, otherwise
            // we'll get an incorrect texture when we later draw the batch
            drawMesh(BatchManager.getInstance().getBatch(lastTextureId));
            BatchManager.getInstance().resetBatch(lastTextureId);
            
            // Once the batch is drawn, add this sprite to a fresh batch
            BatchManager.getInstance().addSprite(r, x, y, color);
        }
        else // Current texture == last texture
        {
            BatchManager.getInstance().addSprite(r, x, y, color);
        }
    }
    
    /**
     * Same batching rules as drawSpriteTinted, adding a quad mapped from srcRect to dstRect.
     */
    public void drawSpriteRectTinted(TextureRegion r, Rect srcRect, Rect dstRect, Color color)
    {
        if(r == null)
            return;
        
        int currentTextureId = r.getTextureId();
        
        if(currentTextureId == -1)
            return;
        
        int lastTextureId = BatchManager.getInstance().getLastTextureId();
        if(lastTextureId == -1)
        {
            // First time we've added a sprite--no texture to tie to
            BatchManager.getInstance().addSpriteRect(r, srcRect, dstRect, color);
        }
        else if(currentTextureId != lastTextureId || 
                BatchManager.getInstance().getBatch(lastTextureId).isFull())
        {
            // We are changing textures and need to draw the mesh now, otherwise
            // we'll get an incorrect texture when we later draw the batch
            drawMesh(BatchManager.getInstance().getBatch(lastTextureId));
            BatchManager.getInstance().resetBatch(lastTextureId);
            
            // Once the batch is drawn, add this sprite to a fresh batch
            BatchManager.getInstance().addSpriteRect(r, srcRect, dstRect, color);
        }
        else // Current texture == last texture
        {
            BatchManager.getInstance().addSpriteRect(r, srcRect, dstRect, color);
        }
    }
    
    public void drawSpriteRect(TextureRegion r, Rect srcRect, Rect dstRect)
    {
        drawSpriteRectTinted(r, srcRect, dstRect, null);
    }
    
    public void drawSpriteRectF(TextureRegion r, Rect srcRect, RectF dstRect)
    {
        drawSpriteRectFTinted(r, srcRect, dstRect, null);
    }

    public void drawSpriteRectFTinted(TextureRegion r, Rect srcRect, RectF dstRect, Color color)
    {
        // Casting truncates toward zero, so 10.7 becomes 10 and -0.5 becomes 0; tempRect is reused
        // on each call.
        tempRect.set((int)dstRect.left, (int)dstRect.top,
                         (int)dstRect.right, (int)dstRect.bottom);
        
        drawSpriteRectTinted(r,  srcRect,  tempRect, color);
    }
    
    /**
     * Draws buf inside its own push and pop. The queued commands are applied from the live
     * drawState, which consumes them, and popState then restores the copy taken by pushState, so
     * the same commands are there again for the next batch.
     */
    public void drawMesh(QuadBuffer buf)
    {
        // Nothing is pushed for an empty buffer, so the state stacks stay balanced.
        if(buf == null || buf.getIndexCount() == 0)
            return;
        
        pushState();
        
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        
		gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        applyCommands(drawState);

		// Binding goes through GLStateCache, so drawing the same texture again skips
		// glBindTexture, while texture enabling here calls GL directly.
		GLStateCache.bindTexture(gl, buf.getTextureId());

        // Tightly packed arrays (stride 0): two floats per vertex position, two per texture
        // coordinate and four per color.
        gl.glVertexPointer(2,  GL10.GL_FLOAT, 0, buf.getVertexBuffer());
        gl.glTexCoordPointer(2,  GL10.GL_FLOAT, 0, buf.getTexCoordBuffer());
        gl.glColorPointer(4,  GL10.GL_FLOAT, 0, buf.getColorBuffer());
        
        // Draw the contents of this mesh
        gl.glDrawElements(GL10.GL_TRIANGLES, buf.getIndexCount(), GL10.GL_UNSIGNED_SHORT,
                          buf.getIndexBuffer());
        
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        // Scissoring turned on by a CLIP command is switched off so it does not carry into later
        // drawing.
        gl.glDisable(GL10.GL_SCISSOR_TEST);
        
        popState();
    }
    
    public void drawText(String str, float x, float y, GlyphMap gm)
    {
    	drawTextTinted(str, x, y, gm, null);
    }
    
    /**
     * Glyphs sit side by side at y, each advancing x by its region width: with widths 8 and 6,
     * "ab" puts a at x and b at x + 8. The first character with no glyph ends the string, and
     * later characters are not drawn.
     */
    public void drawTextTinted(String str, float x, float y, GlyphMap gm, Color c)
    {
        int len = str.length();
        float offset = 0;
        for(int i = 0; i < len; i++)
        {
            char mapping = str.charAt(i);
            
            TextureRegion r = gm.getGlyph(mapping);
            if(r == null)
                break;
            
            drawSpriteTinted(r, x + offset, y, c);
            offset += r.getWidth();
        }
    }

    /**
     * Runs queued commands in FIFO order, removing them from state; the GL calls multiply into the
     * current matrix, so later commands work in the frame set up by earlier ones.
     */
    private void applyCommands(DrawState state)
    {
        int command;
        while(state.commandCount() > 0)
        {
            command = state.popCommand();

            switch(command)
            {
                case DrawState.TRANSLATE:
                    // Java evaluates arguments left to right, so the first value popped is x and
                    // the second y, matching the order addTranslation queued them.
                    translateBy(state.popValue(), state.popValue());
                    break;

                case DrawState.SCALE:
                    scaleBy(state.scale, state.originX, state.originY);
                    break;

                case DrawState.CLIP:
                    setScissor(state.clipRect);
                    break;

                case DrawState.ROTATE:
                    rotateBy(state.popValue());
                    break;
            }
        }
    }

    /**
     * y is negated for both GL and the tracker, and the clip rect moves by the offset times the
     * tracked scale: with scale 2, translateBy(10, 5) calls glTranslatef(10, -5, 0) and shifts the
     * clip rect by (20, -10).
     */
    private void translateBy(float x, float y)
    {
        gl.glTranslatef(x, -y, 0);
        matrix.setTranslation(x,  -y);

        drawState.clipRect.offset(x * matrix.getScale(), -y * matrix.getScale());
    }

    /**
     * Scales about the origin, whose y is flipped to screenHeight - originY, and divides the
     * correcting offsets by scale because the translate after glScalef works in scaled units.
     * Example with screenHeight 800, origin (100, 200), scale 2: scaledOffX is -100 and scaledOffY
     * is 600. translateBy(-50, 300) then shifts by (-100, -600) on screen, so x 100 maps to 200 -
     * 100 = 100 and GL y 600 to 1200 - 600 = 600, both unchanged. scale must be non-zero.
     */
    private void scaleBy(float scale, float originX, float originY)
    {
        float originOppY = ScreenConfig.screenHeight - originY;
        float scaledOffX = originX - originX * scale;

        float scaledOffY = -(originOppY - originOppY * scale);

        gl.glScalef(scale, scale,  1.0f);
        matrix.setScale(scale);

        // Apply to clip rect
        drawState.clipRect.right = drawState.clipRect.left + drawState.clipRect.width() * scale;
        drawState.clipRect.top = drawState.clipRect.bottom - drawState.clipRect.height() * scale;

        translateBy(scaledOffX / scale, scaledOffY / scale);
    }

    /**
     * glScissor counts y from the bottom of the window, so the rect's bottom becomes screenHeight
     * - bottom: with screenHeight 800, top 100 and bottom 300 give y 500 and height 200.
     * Coordinates are truncated to int.
     */
    private void setScissor(RectF clipRect)
    {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor((int)clipRect.left, (int)(ScreenConfig.screenHeight - clipRect.bottom),
                     (int)clipRect.width(), (int)clipRect.height());
    }

    /**
     * Rotates by angle degrees about z, then translates so the combined transform leaves the GL
     * point (0, screenHeight) in place. Angle 0 gives offsets (0, -screenHeight) and
     * translateBy(0, 0); angle 90 gives translateBy(screenHeight, screenHeight). The translate
     * also moves the clip rect and tracker like any TRANSLATE.
     */
    private void rotateBy(float angle)
    {
        float xOffset = (float)(ScreenConfig.screenHeight * Math.cos(((angle - 90) * Math.PI)/180.0));
        float yOffset = (float)(ScreenConfig.screenHeight * Math.sin(((angle - 90) * Math.PI)/180.0));

        gl.glRotatef(angle, 0, 0, 1);

        translateBy(xOffset, ScreenConfig.screenHeight + yOffset);
    }

    /**
     * Only queues the offset; GL sees it at the next drawMesh, and it stays until end restores the
     * state saved by begin.
     */
    public void translate(float x,  float y)
    {
        drawState.addTranslation(x, y);
    }
    
    public void rotate(float angle)
    {
        drawState.addRotation(angle);
    }
    
    /**
     * Rotates the pivot vector about the GL origin by the same angle, then queues the rotation
     * followed by a translation of the pivot's displacement. Example: pivot (10, 0) and rotation
     * 90 give angle 0 and d 10, so the rotated point is about (0, 10), which queues rotate(90)
     * then translate(-10, 10).
     */
    public void rotateAround(float rotation, float pivotX, float pivotY)
    {
        // Scale is not taken into account here
        
        double angleOfRotationPoint = Math.atan2(pivotY,  pivotX);
        double d = Math.hypot(pivotX, pivotY);
        
        float x = (float)(d * Math.cos(angleOfRotationPoint + (rotation * Math.PI)/180.0));
        float y = (float)(d * Math.sin(angleOfRotationPoint + (rotation * Math.PI)/180.0));
        
        rotate(rotation);
        translate(x - pivotX, y - pivotY);
    }
    
    public GL10 getGL()
    {
        return gl;
    }
}
