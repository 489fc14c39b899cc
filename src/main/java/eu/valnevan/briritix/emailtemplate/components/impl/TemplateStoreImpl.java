/*
 * Loads every template text into an in-memory map once, at construction, and answers lookups from
 * that map. Loading first requires the document-group and template configuration to hold the same
 * number of groups, then checks that each definition block names a known group, and reads one
 * classpath file per template, language and brand, skipping absent files. Lookups key on template
 * id, language and brand; the blank template id is never loaded and always yields an empty string.
 */
package eu.valnevan.briritix.emailtemplate.components.impl;

import eu.valnevan.briritix.emailtemplate.components.TemplateStore;
import eu.valnevan.briritix.emailtemplate.configuration.DocumentGroupProperties;
import eu.valnevan.briritix.emailtemplate.configuration.TemplateProperties;
import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroupTemplates;
import eu.valnevan.briritix.emailtemplate.configuration.data.Template;
import eu.valnevan.briritix.emailtemplate.exceptions.UndefinedTemplateException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class TemplateStoreImpl implements TemplateStore {

    private final static Logger log = LoggerFactory.getLogger(TemplateStoreImpl.class);

    private static final String[] LANGUAGES = {"nl", "fr"};
    /**
     * Each file's lines are rejoined with CRLF whatever its own line endings were, and a trailing
     * newline is dropped.
     */
    private static final String LINE_SEPARATOR = "\r\n";

    private final DocumentGroupProperties documentGroupProperties;
    private final TemplateProperties templateProperties;
    /**
     * Keyed by key(language, id, brand) and written only while the constructor runs, so later
     * lookups only read it.
     */
    private final Map<String, String> templates = new HashMap<>(100);

    public TemplateStoreImpl(DocumentGroupProperties documentGroupProperties, TemplateProperties templateProperties) {
        this.documentGroupProperties = documentGroupProperties;
        this.templateProperties = templateProperties;
        // Loading here means a configuration mismatch or unreadable file makes bean creation fail,
        // which stops application startup.
        fillMap();
    }

    /**
     * For example, id "A1", language "nl" and brand "FENRIDEX" give "A1_nl_FENRIDEX". The brand is
     * case-sensitive here, unlike the sender lookup.
     */
    private static String key(String language, String id, String brand) {
        return id + "_" + language + "_" + brand;
    }

    @Override
    public String getTemplate(String language, String templateId, String brand) {
        if (StringUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("TemplateId should not be empty");
        }

        // blank letter
        if (Template.BLANK.equals(templateId)) {
            return "";
        }

        // The language must be lowercase and the brand exact, since keys are built from the loaded
        // values; an unknown id, language or brand, or a file absent at startup, ends in
        // UndefinedTemplateException.
        String template = templates.get(key(language, templateId, brand));
        if (template == null) {
            log.error("No template found for {} in language {}", templateId, language);
            throw new UndefinedTemplateException(language, templateId);
        }
        return template;
    }

    private void fillMap() {
        Objects.requireNonNull(documentGroupProperties,
                "DocumentGroup properties not read. Configuration file missing?");
        Objects.requireNonNull(templateProperties,
                "Template properties not read. Configuration file missing?");
        // Only the counts are compared here; each block's group id is checked later in
        // fillDocumentGroupTemplates. For example, 3 document groups and 2 definition blocks fail
        // at once.
        if (documentGroupProperties.getDocumentGroups().size() != templateProperties.getDefinitions().size()) {
            log.error("Number of documentGroups {} differ from number of documentGroup definitions in templates {}!",
                    documentGroupProperties.getDocumentGroups().size(),
                    templateProperties.getDefinitions().size());
            throw new IllegalStateException("Number of documentGroups does not match the number of documentGroup definitions! ");
        }

        templateProperties.getDefinitions().forEach(this::fillDocumentGroupTemplates);
    }

    /**
     * Returns the id unchanged when a document group with exactly that id exists; otherwise
     * throws, which stops loading.
     */
    private String checkDocumentGroup(String documentGroupId) {
        return documentGroupProperties.getDocumentGroups().stream()
                .filter(c -> documentGroupId.equals(c.getId()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException(
                        "Unknown documentGroup " + documentGroupId + " used in template definitions"))
                .getId();
    }

    private void fillDocumentGroupTemplates(DocumentGroupTemplates documentGroupTemplates) {
        String documentGroupId = checkDocumentGroup(documentGroupTemplates.getDocumentGroup());
        // A block without a templates list fails with a message naming its group instead of a bare
        // NullPointerException.
        Objects.requireNonNull(documentGroupTemplates.getTemplates(), "No templates for documentGroup " + documentGroupId);
        log.info("Reading templates for documentGroup {}", documentGroupId);
        documentGroupTemplates.getTemplates().forEach(this::fillTemplate);
    }

    private void fillTemplate(Template template) {
        log.info("Fill template {}", template.getId());
        // blank letter
        if (Template.BLANK.equals(template.getId())) {
            return;
        }

        for (String language : LANGUAGES) {
            // Every configured brand is tried for every template and language, so a template needs
            // no file for each brand; missing combinations simply stay out of the map.
            for (String brand : templateProperties.getBrands()) {
                String content = readFile(fileName(language, template.getId(), brand));
                if (content != null) {
                    this.templates.put(key(language, template.getId(), brand), content);
                }
            }
        }

    }

    private String fileName(String language, String id, String brand) {
        // For example, a map of "/templates/${language}/${brand}" with language "fr", brand
        // "FENRIDEX" and id "A1" gives "/templates/fr/FENRIDEX/A1.txt".
        return templateProperties.getMap()
                .replace("${language}", language)
                .replace("${brand}", brand) + "/" + id + ".txt";
    }

    private String readFile(String path) {
        log.info("Reading template on {}", path);

        // Class.getResourceAsStream reads from the classpath: a path starting with "/" is resolved
        // from the root, one without it relative to this class's package.
        InputStream inputStream = getClass().getResourceAsStream(path);
        if (inputStream == null) {
            log.warn("Template {} does not exist", path);
            return null;
        }

        // Try-with-resources closes the reader and with it the stream; a read failure becomes an
        // IllegalStateException that aborts loading.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            return bufferedReader.lines()
                    .collect(Collectors.joining(LINE_SEPARATOR));
        } catch (IOException e) {
            log.error("Problem reading file " + path + ": " + e.getMessage(), e);
            throw new IllegalStateException("Problem reading file " + path + ": " + e.getMessage(), e);
        }
    }

}
