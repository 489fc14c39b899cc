package eu.valnevan.briritix.emailtemplate.configuration;

import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroupTemplates;
import lombok.Data;

import java.util.List;

@Data
public class TemplateProperties {
    private List<String> brands;
    // Set here, not in the yml: Spring would resolve ${language} there against the environment.
    private String map = "/templates/${language}/${brand}";
    private List<DocumentGroupTemplates> definitions;
}
