/*
 * The write side of an HTTP/2 frame codec, holding one method for each frame or control action
 * sent to the peer. Buffered output reaches the connection through flush.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import okio.Buffer;

public interface FrameWriter extends Closeable {

  void ackSettings(Settings2 settings) throws IOException;

  void applySettings(Settings2 settings) throws IOException;

  /**
   * In HTTP/2 the client sends this preface once, before any other frame.
   */
  void connectionPreface() throws IOException;

  void data(boolean inFinished, int streamId, Buffer buffer, int byteCount) throws IOException;

  void flush() throws IOException;

  /**
   * debugData is opaque extra detail sent alongside the error code.
   */
  void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;

  void headers(ArrayList headerBlock, int streamId, boolean outFinished) throws IOException;

  int maxDataLength();

  void ping(boolean ack, int payload1, int payload2) throws IOException;

  void rstStream(int streamId, ErrorCode errorCode) throws IOException;

  /**
   * A long is used, but HTTP/2 limits a window increment to at most 2^31-1.
   */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}
