/*
 * Opens the connection in SUPERVISED mode, sends "#GV" through a ScanSession and prints the reply.
 * It then acquires a scan. On success it saves four images (top, top IR, bottom and bottom IR)
 * under bare file names; on failure it prints the session's last error. The connection is closed
 * in both cases.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.OpenMode;
import com.obderix.sdk.ScanImage;
import com.obderix.sdk.ScanSession;

public class Scan {
    public static void main (String args[]) {
        String printerName = PrinterName.get (args);

        Connection co = new Connection (printerName, OpenMode.SUPERVISED);

        ScanSession scanSession = new ScanSession (co);

        // The reply is printed exactly as returned, and a null reply prints as "reply=null"
        // through string concatenation.
        String reply = scanSession.sendCommand ("#GV");
        System.out.println ("> Send command \"#GV\"");
        System.out.println ("    => reply=" + reply);

        System.out.println ("> Scan image");
        if (scanSession.acquire ()) {
            System.out.println ("    => Ok");
            // Bare file names resolve against the working directory.
            scanSession.saveImage (ScanImage.TOP, "_top.bmp");
            scanSession.saveImage (ScanImage.TOP_IR, "_top_ir.bmp");

            scanSession.saveImage (ScanImage.BOTTOM, "_bottom.bmp");
            scanSession.saveImage (ScanImage.BOTTOM_IR, "_bottom_ir.bmp");

        } else
            System.out.println ("    => " + scanSession.getLastError());

        co.close ();
    }
}
