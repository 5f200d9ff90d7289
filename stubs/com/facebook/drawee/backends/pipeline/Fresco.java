// Part of the Fresco stand-in (not the maker's library): hands out controller builders; a() is the
// obfuscated name the code uses for newDraweeControllerBuilder().
package com.facebook.drawee.backends.pipeline;

public class Fresco {

	private Fresco() {
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}

	public static PipelineDraweeControllerBuilder a() {
		return newDraweeControllerBuilder();
	}
}
