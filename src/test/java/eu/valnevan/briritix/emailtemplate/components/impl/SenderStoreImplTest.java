/*
 * Builds a SenderStoreImpl from hand-made properties holding one brand, FENRIDEX, with one sender
 * P1 that has Dutch and French addresses, then checks how getSender picks an address.
 */
package eu.valnevan.briritix.emailtemplate.components.impl;

import eu.valnevan.briritix.emailtemplate.configuration.SenderProperties;
import eu.valnevan.briritix.emailtemplate.configuration.data.BrandSenders;
import eu.valnevan.briritix.emailtemplate.configuration.data.Sender;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SenderStoreImplTest {

    private final SenderStoreImpl store = new SenderStoreImpl(senders());

    private static SenderProperties senders() {
        Sender sender = new Sender();
        sender.setId("P1");
        sender.setNl("polis@fenridex.example");
        sender.setFr("police@fenridex.example");
        BrandSenders brandSenders = new BrandSenders();
        brandSenders.setBrand("FENRIDEX");
        brandSenders.setSenders(List.of(sender));
        SenderProperties properties = new SenderProperties();
        properties.setDefinitions(List.of(brandSenders));
        return properties;
    }

    @Test
    void matchesBrandAndTemplateIgnoringCaseAndPicksLanguage() {
        // Language, template id and brand all match regardless of case, so NL, p1 and Fenridex
        // still find the Dutch address.
        assertEquals("polis@fenridex.example", store.getSender("NL", "p1", "Fenridex"));
        // A language other than nl, here de, gets the French address.
        assertEquals("police@fenridex.example", store.getSender("de", "P1", "FENRIDEX"));
    }

    @Test
    void givesEmptySenderForUnknownBrandOrTemplate() {
        // An unknown brand, or an unknown template id under a known brand, yields an empty string
        // instead of an error.
        assertEquals("", store.getSender("nl", "P1", "ORVALIA"));
        assertEquals("", store.getSender("nl", "P2", "FENRIDEX"));
    }
}
