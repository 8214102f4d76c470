/*
 * Static logging hooks: the summary, event and detail methods have empty bodies, and logException
 * only prints the stack trace.
 */
package com.dradalio.main;

final class Logger {
    
    protected static String logTag = "log\r\n";
    
    protected static void logSummary() {
    }
    
    protected static void logEvent() {
    }
    
    protected static void logDetail() {
    }
    
    protected static void logException(Exception exception) {
        exception.printStackTrace();
    }
}
