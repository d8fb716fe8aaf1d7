/*
 * The read side of an HTTP/2 frame codec. readFrame decodes input from the connection and reports
 * what it finds to a FrameHandler, with one callback for each frame type.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import okio.BufferedSource;
import okio.ByteString;

public interface FrameReader extends Closeable {

  interface FrameHandler {
    /**
     * The payload is not handed over as a copy. It stays in source, and length gives how many of
     * its bytes belong to this frame.
     */
    void data(boolean inFinished, int streamId, BufferedSource source, int length)
        throws IOException;

    void onGoAway(int lastStreamId, ErrorCode errorCode, ByteString debugData);

    void onHeaders(ArrayList headerBlock, int streamId, boolean outFinished);

    void onPushPromise(ArrayList requestHeaders, int streamId, int promisedStreamId)
        throws IOException;

    void onRstStream(int streamId, ErrorCode errorCode);

    void onSettings(Settings2 settings);

    /**
     * The two ints together carry the 8-byte opaque payload of an HTTP/2 PING frame. ack tells a
     * reply apart from a request.
     */
    void ping(boolean ack, int payload1, int payload2);

    /**
     * In HTTP/2 a stream id of 0 refers to the whole connection's flow-control window rather than
     * a single stream.
     */
    void windowUpdate(int streamId, long windowSizeIncrement);
  }

  boolean readFrame(FrameHandler handler) throws IOException;
}
