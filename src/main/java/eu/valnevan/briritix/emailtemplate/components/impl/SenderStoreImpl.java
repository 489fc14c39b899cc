/*
 * Looks up a sender in the configured per-brand definitions in three steps: the first brand block
 * matching the brand ignoring case, then the first sender in it whose id matches the template id
 * ignoring case, then that sender's Dutch or French value. A missing brand or sender is logged and
 * yields an empty string, not an exception.
 */
package eu.valnevan.briritix.emailtemplate.components.impl;

import eu.valnevan.briritix.emailtemplate.components.SenderStore;
import eu.valnevan.briritix.emailtemplate.configuration.SenderProperties;
import eu.valnevan.briritix.emailtemplate.configuration.data.BrandSenders;
import eu.valnevan.briritix.emailtemplate.configuration.data.Sender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SenderStoreImpl implements SenderStore {

    private final static Logger log = LoggerFactory.getLogger(SenderStoreImpl.class);

    private final SenderProperties senderProperties;

    public SenderStoreImpl(SenderProperties senderProperties) {
        this.senderProperties = senderProperties;
    }

    @Override
    public String getSender(String language, String templateId, String brand) {
        BrandSenders senders = senderProperties.getDefinitions().stream()
                .filter(d -> brand.equalsIgnoreCase(d.getBrand()))
                .findFirst()
                .orElse(null);
        if (senders == null) {
            log.error("No senders for brand {}", brand, templateId, language);
            return "";
        }

        Sender sender = senders.getSenders().stream()
                .filter(s -> templateId.equalsIgnoreCase(s.getId()))
                .findFirst()
                .orElse(null);

        if (sender == null) {
            log.error("No sender for brand {}, template {} in {}", brand, templateId, language);
            return "";
        }

        // Any language other than "nl", in any case, selects the French value, so a null or
        // unknown language also gives French.
        return "nl".equalsIgnoreCase(language) ? sender.getNl() : sender.getFr();
    }
}
