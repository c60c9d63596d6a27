package com.zenmelio.old;

/**
 * Callback that gets the originating reader and the status reports from each message.
 */
public interface StatusListener {

  /**
   * Invoked for each status report received.
   * @param reader message originator
   * @param statusReport reference to a status report
   */
  void statusMessage(Reader reader, SerialReader.StatusReport[] statusReport);
}
