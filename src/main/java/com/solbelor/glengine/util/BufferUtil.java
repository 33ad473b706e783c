/*
 * Copies a float array into a direct buffer in native byte order, 4 bytes per float, rewound to
 * position 0 for GL calls.
 */
package com.solbelor.glengine.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BufferUtil {
	public static FloatBuffer toFloatBuffer(float[] array) {
		FloatBuffer buffer;
		ByteBuffer bBuffer = ByteBuffer.allocateDirect(array.length * 4);
		bBuffer.order(ByteOrder.nativeOrder());
		buffer = bBuffer.asFloatBuffer();
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}
}
