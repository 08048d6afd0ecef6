/*
 * Example that runs network discovery for two seconds and collects each reported NetDevice through
 * a callback. It then stops discovery, prints every device's network details, and opens a
 * connection to each device to print its printer info when getInfo succeeds.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.Discovery;
import com.obderix.sdk.NetDevice;
import com.obderix.sdk.PrinterInfo;

import java.util.ArrayList;

/**
 * Run this example to discover Obderix printers.
 */
public class DeviceDiscovery {

    /**
     * Static so that the nested callback class, which holds no reference to main, can append to
     * it.
     */
    static ArrayList<NetDevice> devices = new ArrayList<NetDevice>();

    static class MyDiscoveryCallback implements Discovery.DiscoveryCallback {

        @Override
        public void invoke(NetDevice device) {
            System.out.println("callback called !");
            devices.add(device);
        }

    }

    public static void main(String []argv) throws Exception {

        Discovery.startDeviceDiscovery(new MyDiscoveryCallback());

        System.out.println("Discovery started...");

        // The loop prints 2000ms, 1500ms, 1000ms and 500ms and sleeps 500 ms after each, so
        // discovery runs about 2000 ms before it is stopped.
        int i =0,timeout = 2000,delay =500;

        for (i=timeout;i >0;i-=delay){
            System.out.println(i +"ms");
            Thread.sleep(delay);
        }
        Discovery.stopDeviceDiscovery();            
        System.out.println("Discovery stopped");                    

        System.out.println("Number of detected devices: " + devices.size());	

        for(i = 0; i < devices.size(); ++i) {
            NetDevice d = devices.get(i);
            System.out.println("Device[" + i + "]");
            System.out.println("\tversion: " + d.getVersion());
            System.out.println("\tpid: " + d.getPid());
            System.out.println("\tproductName: " + d.getProductName());
            System.out.println("\thostName: " + d.getHostName());
            System.out.println("\tip: " + d.getIp());
            System.out.println("\tisDhcpEnabled: " + d.isDhcpEnabled());
            System.out.println("\toem: " + d.getOem());

            // A null PrinterInfo only skips the extra lines; the connection is closed in either
            // case before the next device.
            Connection c = new Connection(d);
            PrinterInfo printerInfo = c.getInfo();
            if (printerInfo != null) {
                System.out.println("\tPrinterInfo[" + i + "]");
                System.out.println("\t\tname: " + printerInfo.getName());
                System.out.println("\t\tmodel: " + printerInfo.getModelName());
                System.out.println("\t\tserial number: " + printerInfo.getSerialNumber());
            }
            c.close();
        }
    }
}
