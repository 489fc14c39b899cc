/*
 * Pairs one document group reference with the templates configured for it.
 */
package eu.valnevan.briritix.emailtemplate.configuration.data;

import lombok.Data;

import java.util.List;

@Data
public class DocumentGroupTemplates {
    private String documentGroup; //ID van documentGroup uit DocumentGroupProperties
    private List<Template> templates;
}
