/*
 * Declares the read side of the email-template service: localized document-group and template
 * options, and one template with body and sender for a language, id and brand.
 */
package eu.valnevan.briritix.emailtemplate.components;

import eu.valnevan.briritix.emailtemplate.data.Option;
import eu.valnevan.briritix.emailtemplate.data.Template;

import java.util.List;
import java.util.Map;

public interface ServiceController {

    List<Option> getDocumentGroups(String language);

    Map<String, List<Option>> getTemplates(String language, String documentGroup);

    Template getTemplate(String language, String id, String brand);
}
