/*
 * Groups the senders configured for one brand in one definitions entry.
 */
package eu.valnevan.briritix.emailtemplate.configuration.data;

import lombok.Data;

import java.util.List;

@Data
public class BrandSenders {
    private String brand;
    private List<Sender> senders;
}
