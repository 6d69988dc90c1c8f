// Minecraft stand-in.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public class ByteBufCodecs {
  public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>((buffer, value) -> {
    for (; (value & -128) != 0; value >>>= 7) buffer.writeByte(value & 127 | 128);
    buffer.writeByte(value);
  }, buffer -> {
    int value = 0;
    // Has no five-byte limit here, unlike the game's VarInt reader, which throws.
    for (int shift = 0; ; shift += 7) {
      byte next = buffer.readByte();
      value |= (next & 127) << shift;
      if (next >= 0) return value;
    }
  });
}
