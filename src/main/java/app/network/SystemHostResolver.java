/*
 * Resolves a hostname through the system resolver and returns the addresses with IPv4 entries
 * ahead of all others.
 */
package app.network;

import app.http.HostLookup;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SystemHostResolver implements HostLookup {
   @Override
   public final List lookup(String hostname) throws UnknownHostException {
      if (hostname == null) {
         throw new UnknownHostException("hostname == null");
      } else {
         try {
            ArrayList<InetAddress> rebuiltResults = new ArrayList();

            // IPv4 addresses go to the front of the list
            for(InetAddress address : InetAddress.getAllByName(hostname)) {
               if (address instanceof Inet4Address) {
                  // Inserting at index 0 reverses the IPv4 order: lookup order v6a, v4a, v4b
                  // yields v4b, v4a, v6a.
                  rebuiltResults.add(0, address);
               } else {
                  rebuiltResults.add(address);
               }
            }

            return rebuiltResults;
         } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
         }
      }
   }
}
