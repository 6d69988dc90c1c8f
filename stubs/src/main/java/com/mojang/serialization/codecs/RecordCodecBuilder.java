// Mojang's codec library stand-in.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.*;

import com.mojang.serialization.Codec;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
  public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
  public <R> RecordCodecBuilder<R, F> forGetter(Function<R, F> getter) { return new RecordCodecBuilder<>(name, codec, getter); }
  /**
   * A missing field hands null to the field codec here, where the library reports a decode error.
   */
  private F read(Object data) { return codec.decode(((Map<?, ?>) data).get(name)); }

  public static final class Instance<O> {
    public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new P2<>(first, second); }
  }

  public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
    public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
      return new Codec<>(value -> Map.of(first.name, first.codec.encode(first.getter.apply(value)), second.name, second.codec.encode(second.getter.apply(value))),
          data -> constructor.apply(first.read(data), second.read(data)));
    }
  }
}
