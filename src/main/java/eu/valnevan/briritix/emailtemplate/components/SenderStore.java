/*
 * Declares the lookup of an email sender address for a language, template id and brand.
 */
package eu.valnevan.briritix.emailtemplate.components;

public interface SenderStore {

    String getSender(String language, String templateId, String brand);
}
