// Mojang's codec library stand-in: plain data is maps, numbers and strings.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
  public static final Codec<Integer> INT = new Codec<>(value -> value, data -> ((Number) data).intValue());
  /**
   * Returns the plain data directly, with no DynamicOps argument and no DataResult as in the
   * library.
   */
  public Object encode(A value) { return encoder.apply(value); }
  public A decode(Object data) { return decoder.apply(data); }
  public RecordCodecBuilder<Object, A> fieldOf(String name) { return new RecordCodecBuilder<>(name, this, null); }
}
