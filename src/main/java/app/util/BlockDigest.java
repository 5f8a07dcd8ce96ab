package app.util;

/**
 * 块消息摘要器：按64字节分块处理数据，输出32字节的摘要值
 */

public class BlockDigest {

    /**摘要器的缓存数据*/
    public byte[] buffer = new byte[64];
    /**缓存中尚未处理的数据长度*/
    public int bufferLength;
    /**已处理的块数*/
    public int blockCount = 0;
    /**表示块消息摘要器当前的消息摘要值*/
    public byte[] state = Sm3Digest.iv.clone();

    /**
     * Sm3Digest.iv is cloned per instance because compressBlock overwrites state in
     * place, so sharing the array would corrupt every digester.
     */
    public BlockDigest(){}

    /**
     * 转换成字节数组返回目的缓存的消息摘要
     * @param out 目的地字节数组，摘要总是从位置0开始写入
     * @param offset 未使用
     * @return 摘要长度
     */
    public int digest(byte[] out, int offset) {
        // finish compresses the padding blocks into state, so a second digest call on the same
        // object pads and compresses again and returns a different value.
        byte[] digest = finish();
        System.arraycopy(digest, 0, out, 0, digest.length);
        // The return value is always 32 regardless of digest.length, and out must hold at least
        // digest.length bytes from index 0.
        return 32;
    }

    /**
     * 处理缓存的数据
     */
    public final void processBuffer() {
        byte[] d = new byte[64];
        int offset = 0;
        // len is always 64, so this loop runs exactly once and compresses the whole 64-byte
        // buffer.
        int len = offset + 64;
        while (offset < len)
        {
            System.arraycopy(buffer, offset, d, 0, d.length);
            compressBlock(d);
            offset += 64;
        }
        bufferLength = 0;
    }

    /**
     * 使用字节数组更新数据摘要器
     * @param buf 目标数据的字节数组
     * @param offset 数据数组的偏移量开始更新
     * @param length 需要更新的数据长度，从偏移量开始
     */
    public void update(byte[] buf, int offset,int length)
    {
        // Space left in the 64-byte buffer, e.g. 64 - 10 = 54 bytes when 10 are already cached.
        int neededBufferSpace = 64 - bufferLength;
        // Strictly less: input that exactly fills the buffer stays cached, so finish still sees a
        // full final block to pad.
        if (neededBufferSpace < length)
        {
            /** 将一些初始数据复制到缓存中 */
            System.arraycopy(buf, offset,buffer, bufferLength, neededBufferSpace);
            length -= neededBufferSpace;
            offset += neededBufferSpace;
            /** 处理(压缩)数据缓存 */
            processBuffer();
            /** 现在处理其他的每个块的数据块 */
            while (length > 64)
            {
                System.arraycopy(buf, offset, buffer, 0, 64);
                length -= 64;
                offset += 64;
                processBuffer();
            }
        }
        /** 在处理之前，请复制数据的其余部分到缓存中  */
        System.arraycopy(buf, offset, buffer, bufferLength,length);
        bufferLength += length;
    }

    /**
     * 更新消息摘要器
     * @param inByte 需要更新的字节值
     */
    public void updateByte(byte inByte)
    {
        byte[] b = new byte[1];
        b[0] = inByte;
        update(b, 0, b.length);
    }

    /**
     * 复制另一个摘要器的缓存、摘要状态和已处理的块数
     * @param digest 被复制的摘要器
     */
    public BlockDigest(BlockDigest digest)
    {
        // blockCount is copied as well, so finish on the copy pads with the same block count as
        // the source.
        System.arraycopy(digest.buffer, 0, this.buffer, 0,digest.buffer.length);
        this.bufferLength = digest.bufferLength;
        this.blockCount = digest.blockCount;
        System.arraycopy(digest.state, 0, this.state, 0,digest.state.length);
    }

    /**
     * 处理下一个块
     * @param in 64字节的数据块
     */
    public final void compressBlock(byte[] in)
    {
        /** 使用当前状态压缩数据块 */
        byte[] block = Sm3Digest.hashPair(state, in);
        /** 因此，摘要器的状态使用处理器的输出进行更新 */
        System.arraycopy(block, 0, state, 0, state.length);
        /** 记录已处理的块数 */
        blockCount++;
    }

    /**
     * 结束摘要：填充缓存中剩余的数据并逐块处理，返回当前的摘要值
     */
    public final byte[] finish()
    {
        byte[] blockBuffer = new byte[64];
        /** 复制缓存中尚未处理的数据 */
        byte[] z = new byte[bufferLength];
        // Only the unprocessed tail is handed to pad; its length plus blockCount is all the
        // padding sees.
        System.arraycopy(buffer, 0,z, 0, z.length);
        /** 按已处理的块数填充剩余数据 */
        byte[] paddedCopy = Sm3Digest.pad(z, blockCount);
        /** 逐块处理填充后的数据 */
        int offset = 0;
        int len = paddedCopy.length;
        // Assumes pad returns a multiple of 64 bytes; a shorter final chunk would make arraycopy
        // read past paddedCopy.
        while (offset < len)
        {
            System.arraycopy(paddedCopy, offset,blockBuffer, 0, blockBuffer.length);
            compressBlock(blockBuffer);
            offset+=64;
        }
        // The internal state array itself is returned, so a caller writing into it changes this
        // digester.
        return state;
    }
}
