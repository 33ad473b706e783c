/*
 * Runs the sprite engine on StubGL under Robolectric, with no GPU. Sprite regions are cut from a
 * 64 by 64 empty texture made through TextureManager on the stub. The tests cover a draggable
 * ImageSprite's move and scaled bounds, and cached RotatableSprites sharing one rescaled region.
 * They also check exact region resizing, clearing a GlyphPage, and SpriteRenderer applying queued
 * translate and rotate calls in order. The last test wraps the stub in a proxy that notes the
 * arguments of glTranslatef and glRotatef, then passes every call on to the stub.
 */
package com.solbelor.glengine.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solbelor.glengine.font.GlyphPage;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.stub.StubGL;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's rules that its sprites and renderer rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
    private final GL10 gl = StubGL.create();

    private TextureRegion region(final float width, final float height)
    {
        return TextureRegionFactory.createRegion(
                TextureManager.getInstance().createEmptyTexture(gl, 64, 64), 0, 0, width, height, false);
    }

    /** A draggable widget follows the finger from where it was pressed. */
    @Test
    public void dragMovesTheWidgetAndScaledBoundsTakeTheGivenSize()
    {
        final ImageSprite widget = new ImageSprite();
        widget.draggable = true;
        widget.setBounds(0, 0, 100, 100, false);
        final Anchor anchor = new Anchor();
        anchor.set(0, 10, 10);
        widget.dispatchTouch(anchor);
        anchor.set(2, 30, 40);
        widget.dispatchTouch(anchor);
        anchor.set(2, 35, 45);
        widget.dispatchTouch(anchor);
        // Pressed at (10,10) on a widget placed at (0,0), the last move to (35,45) puts it at
        // 35-10=25 and 45-10=35, so the press offset is kept. The earlier move to (30,40) would
        // have given 20 and 30 and is overtaken.
        assertEquals(25, widget.posX, 0);
        assertEquals(35, widget.posY, 0);

        // SpriteManager.scaleX is static and shared, so it is saved and put back before the
        // assertion to keep other tests at their own scale.
        final float scale = SpriteManager.scaleX;
        SpriteManager.scaleX = 2;
        widget.setBounds(10, 20, 30, 40, true);
        SpriteManager.scaleX = scale;
        // With scaleX at 2, the given width of 30 comes out as 60.
        assertEquals(60, widget.bounds.width(), 0);
    }

    /** Cached sprites of one key share the first one's resized region, and resizing is exact. */
    @Test
    public void cachedSpritesShareTheResizedRegion()
    {
        // The texture cache is static and keyed by name, so the key is removed first and the first
        // sprite's rescale starts without an entry left by another test.
        SpriteManager.textureCache.remove("engine");
        final RotatableSprite first = new RotatableSprite(region(20, 20));
        final RotatableSprite second = new RotatableSprite(region(20, 20));
        for (RotatableSprite sprite : Arrays.asList(first, second))
        {
            sprite.cached = true;
            sprite.textureKey = "engine";
            // A 20 by 20 region rescaled by 2 becomes 40 wide. The second sprite under the same
            // key ends up holding the first one's region object, not its own copy.
            sprite.rescale(2, 2);
        }
        assertEquals(40, first.region.getWidth());
        assertSame(first.region, second.region);

        // 33 at half scale is 16.5 wide; resized to 66 it is 66, not 68.
        final TextureRegion half = TextureRegionFactory.copyRegionScaled(region(33, 10), 0.5f);
        assertEquals(66, TextureRegionFactory.copyRegionResized(half, 66, 20).getWidth());
    }

    /** A glyph page can be cleared, as the surface's loss does. */
    @Test
    public void glyphPageClears()
    {
        // Passes as long as clearing a page that was just made throws nothing.
        new GlyphPage().clear();
    }

    /** Each queued translate and rotate is applied with its own value. */
    @Test
    public void queuedTransformsKeepTheirValues()
    {
        final List<Object> translations = new ArrayList<Object>();
        final List<Object> rotations = new ArrayList<Object>();
        // Each call still reaches the stub through method.invoke, so the renderer runs as it would
        // on the plain stub while the first arguments are noted.
        final GL10 recording = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                    if (method.getName().equals("glTranslatef"))
                    {
                        translations.add(args[0]);
                    }
                    if (method.getName().equals("glRotatef"))
                    {
                        rotations.add(args[0]);
                    }
                    return method.invoke(gl, args);
                });
        final TextureRegion region = region(16, 16);
        // The batch manager is a singleton shared with the other tests, so it is reset before this
        // drawing.
        BatchManager.getInstance().reset();
        final SpriteRenderer renderer = SpriteRenderer.create(recording);
        renderer.translate(10, 0);
        renderer.translate(5, 0);
        renderer.rotate(30);
        renderer.rotate(60);
        renderer.drawSprite(region, 0, 0);
        renderer.drawMesh(BatchManager.getInstance().getBatch(region.getTextureId()));
        // Only the first two translations are compared, since drawing may add glTranslatef calls
        // of its own. Rotations must be exactly 30 then 60, so neither the last value alone nor a
        // sum such as 15 or 90 passes.
        assertEquals(Arrays.asList(10f, 5f), translations.subList(0, 2));
        assertEquals(Arrays.asList(30f, 60f), rotations);
    }
}
