package com.zenmelio.old;

/**
 * Callback invoked once for each statistics report read.
 */
public interface StatsListener {

  /**
   * Invoked for each statistics report read.
   * @param stats received reader statistics
   */
  void statsRead(SerialReader.ReaderStats stats);
}
