/*
 * Serves the email-template REST endpoints under three base paths as JSON, reading document groups
 * and template definitions from configuration and delegating template text to TemplateStore and
 * the sender to SenderStore. Each endpoint validates the language with checkLanguage, which
 * accepts only nl or fr in any case and throws otherwise, then picks the Dutch or French
 * description. Template listings find the definition block for each document group and throw when
 * a group has none.
 */
package eu.valnevan.briritix.emailtemplate.components.impl;

import eu.valnevan.briritix.emailtemplate.components.SenderStore;
import eu.valnevan.briritix.emailtemplate.components.ServiceController;
import eu.valnevan.briritix.emailtemplate.components.TemplateStore;
import eu.valnevan.briritix.emailtemplate.configuration.DocumentGroupProperties;
import eu.valnevan.briritix.emailtemplate.configuration.TemplateProperties;
import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroup;
import eu.valnevan.briritix.emailtemplate.configuration.data.Template;
import eu.valnevan.briritix.emailtemplate.data.Option;
import eu.valnevan.briritix.emailtemplate.exceptions.InvalidDocumentGroupException;
import eu.valnevan.briritix.emailtemplate.exceptions.UndefinedLanguageException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("emailtemplateServiceController")
@RequestMapping({"/briritix/v1/life-legacy/",
        "/alfresco/s/briritix/v1/life-legacy/",
        "/alfresco/service/briritix/v1/life-legacy/"})
public class ServiceControllerImpl implements ServiceController {

    public static final String DUTCH = "nl";
    public static final String FRENCH = "fr";
    // Used as a request-parameter default in the annotations, so it must remain a compile-time
    // constant.
    private static final String DEFAULT_LANGUAGE = DUTCH;
    private static final String DEFAULT_BRAND = "FENRIDEX";

    private final DocumentGroupProperties documentGroupProperties;
    private final TemplateProperties templateProperties;
    private final TemplateStore templateStore;
    private final SenderStore senderStore;

    public ServiceControllerImpl(DocumentGroupProperties documentGroupProperties, TemplateProperties templateProperties, TemplateStore templateStore, SenderStore senderStore) {
        this.documentGroupProperties = documentGroupProperties;
        this.templateProperties = templateProperties;
        this.templateStore = templateStore;
        this.senderStore = senderStore;
    }

    // Returns one option per configured document group, in configuration order, labelled in the
    // requested language.
    @Override
    @GetMapping(value = "document-groups", produces = MediaType.APPLICATION_JSON_VALUE)
    public List<Option> getDocumentGroups(@RequestParam(defaultValue = DEFAULT_LANGUAGE) String language) {
        // The language is checked before streaming, so an invalid language fails the request even
        // when no document groups are configured.
        Function<DocumentGroup, String> description =
                DUTCH.equals(checkLanguage(language)) ? DocumentGroup::getNl : DocumentGroup::getFr;
        return documentGroupProperties.getDocumentGroups().stream()
                .map(c -> new Option(c.getId(), description.apply(c)))
                .collect(Collectors.toList()
                );
    }

    @Override
    @GetMapping(value = "email-templates", produces = MediaType.APPLICATION_JSON_VALUE)
    public Map<String, List<Option>> getTemplates(@RequestParam(defaultValue = DEFAULT_LANGUAGE) String language,
                                                  @RequestParam(name = "document-group", required = false) String documentGroupId) {
        Function<Template, String> description =
                DUTCH.equals(checkLanguage(language)) ? Template::getNl : Template::getFr;
        // LinkedHashMap keeps the groups in configuration order in the JSON output.
        Map<String, List<Option>> result = new LinkedHashMap<>();
        // A given id is returned alone, looked up only among the template definitions, and an id
        // with no definition throws InvalidDocumentGroupException; a null or empty id lists every
        // configured document group.
        if (documentGroupId != null && !documentGroupId.isEmpty()) {
            result.put(documentGroupId, templatesForDocumentGroup(description, documentGroupId));
        } else {
            documentGroupProperties.getDocumentGroups().forEach(p ->
                    result.put(p.getId(), templatesForDocumentGroup(description, p.getId()))
            );
        }

        return result;
    }

    // Matches the group id exactly and case-sensitively against the first definition block's
    // group; for example template "A1" with Dutch text "X" becomes Option("A1", "X") when the
    // language is nl.
    private List<Option> templatesForDocumentGroup(Function<Template, String> description, String documentGroupId) {
        return templateProperties.getDefinitions().stream()
                .filter(c -> documentGroupId.equals(c.getDocumentGroup()))
                .findFirst()
                .orElseThrow(() -> new InvalidDocumentGroupException(documentGroupId))
                .getTemplates().stream()
                .map(t -> new Option(t.getId(), description.apply(t)))
                .collect(Collectors.toList());
    }

    @Override
    @GetMapping(value = "email-templates/{templateId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public eu.valnevan.briritix.emailtemplate.data.Template getTemplate(@RequestParam(defaultValue = DEFAULT_LANGUAGE) String language,
                                @PathVariable String templateId,
                                @RequestParam(defaultValue = DEFAULT_BRAND) String brand) {
        // The body argument is evaluated first, so an invalid language throws before the sender is
        // looked up; only the body lookup gets the lowercased language, while the sender lookup
        // receives the raw parameter and compares it ignoring case.
        return eu.valnevan.briritix.emailtemplate.data.Template.builder()
                .body(templateStore.getTemplate(checkLanguage(language), templateId, brand))
                .sender(senderStore.getSender(language, templateId, brand))
                .build();
    }

    // Accepts nl or fr in any case and returns it lowercased, for example "NL" gives "nl";
    // anything else, including null, throws UndefinedLanguageException.
    private static String checkLanguage(String language) {
        if (!DUTCH.equalsIgnoreCase(language) && !FRENCH.equalsIgnoreCase(language)) {
            throw new UndefinedLanguageException(language);
        }
        return language.toLowerCase();
    }

}
