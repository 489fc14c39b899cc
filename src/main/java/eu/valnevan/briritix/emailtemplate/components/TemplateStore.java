/*
 * Declares the lookup of a template's text by language, template id and brand.
 */
package eu.valnevan.briritix.emailtemplate.components;

public interface TemplateStore {
    String getTemplate(String language, String templateId, String brand);
}
