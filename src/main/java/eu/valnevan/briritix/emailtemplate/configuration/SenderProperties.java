/*
 * Holds the per-brand sender lists bound from sender.definitions.
 */
package eu.valnevan.briritix.emailtemplate.configuration;

import eu.valnevan.briritix.emailtemplate.configuration.data.BrandSenders;
import lombok.Data;

import java.util.List;

@Data
public class SenderProperties {
    private List<BrandSenders> definitions;
}
