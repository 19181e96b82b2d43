/*
 * Scans SEI payloads in a buffer for caption user data and copies matching caption bytes to every
 * given TrackOutput. parseSeiMessages walks the payload headers and skips anything malformed or
 * unsupported. For messages whose country, provider, identifier and type codes match the constants
 * it checks, it calls sendCaptionData. sendCaptionData then writes one sample per output at
 * timeUs.
 */
package player.decoder;

import android.util.Log;

import com.google.android.exoplayer2.extractor.TrackOutput;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class CeaUtil {
    /**
     * Util.getIntegerCodeForString packs the four characters into an int, which is compared
     * against the identifier read from a payload.
     */
    public final static int userDataIdentifier = Util.getIntegerCodeForString("GA94");

    public static void parseSeiMessages(long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        // A type and a size need more than one byte, so a single trailing byte ends the loop.
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = 0;
            int payloadTypeByte;
            // Type and size both use a run-length form: bytes are summed while each byte read is
            // 0xFF, so FF FF 05 gives 255 + 255 + 5 = 515, and running out of bytes partway
            // through sets -1.
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                payloadTypeByte = seiBuffer.readUnsignedByte();
                payloadType += payloadTypeByte;
            } while (payloadTypeByte == 0xFF);
            int payloadSize = 0;
            int payloadSizeByte;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                payloadSizeByte = seiBuffer.readUnsignedByte();
                payloadSize += payloadSizeByte;
            } while (payloadSizeByte == 0xFF);
            // Computed before the payload is read, so the buffer can jump to the next payload
            // however many bytes the checks below consume.
            int nextPayloadPosition = seiBuffer.getPosition() + payloadSize;
            // A truncated size, or a size larger than the bytes left, abandons the rest of the
            // buffer by jumping to its limit, which also ends the outer loop.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                // Only provider 0x0031 carries a four-byte identifier, while provider 0x002F
                // instead has one extra byte after the type code, which is skipped below.
                if (providerCode == 0x0031) {
                    userIdentifier = seiBuffer.readInt();
                }

                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 0x002F) {
                    seiBuffer.skipBytes(1);
                }

                boolean messageIsSupportedCaptions = countryCode == 0x00B5
                                                  && (providerCode == 0x0031 || providerCode == 0x002F)
                                                  && userDataTypeCode == 0x03;
                // For provider 0x0031, the identifier must also equal userDataIdentifier.
                if (providerCode == 0x0031) {
                    messageIsSupportedCaptions &= userIdentifier == userDataIdentifier;
                }

                if (messageIsSupportedCaptions) {
                    sendCaptionData(timeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    public static void sendCaptionData(long timeUs, ParsableByteArray captionData, TrackOutput[] outputs) {
        // Bit 0x40 of the first byte gates processing, and its low five bits count three-byte
        // entries; 0x45 has the bit set and gives 5 × 3 = 15 bytes.
        int firstByte = captionData.readUnsignedByte();

        boolean processCcDataFlag = (firstByte & 0x40) != 0;
        if (!processCcDataFlag) {
            return;
        }

        // The byte after the first one is skipped before the entries begin.
        captionData.skipBytes(1);
        int packetSize = (firstByte & 0x1F) * 3;
        int startPosition = captionData.getPosition();
        for (TrackOutput output : outputs) {
            // Rewinding to startPosition before each output lets every TrackOutput receive the
            // same bytes, since sampleData advances the buffer.
            captionData.setPosition(startPosition);
            output.sampleData(captionData, packetSize);
            // Each sample is recorded at timeUs with flags 1, size packetSize, offset 0 and no
            // crypto data.
            output.sampleMetadata(timeUs, 1, packetSize, 0, null);
        }
    }
}
