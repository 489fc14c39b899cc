/*
 * Builds TemplateStoreImpl from hand-made document groups and template definitions and checks its
 * start-up validation and lookup rules. The groups and definitions helpers each take a list of
 * ids, so a test decides whether the two sides match by passing the same or different ids to each.
 */
package eu.valnevan.briritix.emailtemplate.components.impl;

import eu.valnevan.briritix.emailtemplate.configuration.DocumentGroupProperties;
import eu.valnevan.briritix.emailtemplate.configuration.TemplateProperties;
import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroup;
import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroupTemplates;
import eu.valnevan.briritix.emailtemplate.configuration.data.Template;
import eu.valnevan.briritix.emailtemplate.exceptions.UndefinedTemplateException;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class TemplateStoreImplTest {

    /**
     * Each id becomes a group that carries only its id, leaving every other field at its default.
     */
    private static DocumentGroupProperties groups(String... ids) {
        DocumentGroupProperties properties = new DocumentGroupProperties();
        properties.setDocumentGroups(Arrays.stream(ids).map(id -> {
            DocumentGroup group = new DocumentGroup();
            group.setId(id);
            return group;
        }).toList());
        return properties;
    }

    // Each definition holds template P1, which has a file for FENRIDEX.
    private static TemplateProperties definitions(String... documentGroups) {
        Template template = new Template();
        template.setId("P1");
        TemplateProperties properties = new TemplateProperties();
        properties.setBrands(List.of("FENRIDEX"));
        properties.setDefinitions(Arrays.stream(documentGroups).map(id -> {
            DocumentGroupTemplates definition = new DocumentGroupTemplates();
            definition.setDocumentGroup(id);
            definition.setTemplates(List.of(template));
            return definition;
        }).toList());
        return properties;
    }

    @Test
    void refusesToStartWhenDefinitionsDoNotMatchDocumentGroups() {
        // Construction fails with IllegalStateException both when a group lacks a definition and
        // when a definition names an unknown group.
        assertThrows(IllegalStateException.class, () -> new TemplateStoreImpl(groups("POLICY", "CLAIM"), definitions("POLICY")));
        assertThrows(IllegalStateException.class, () -> new TemplateStoreImpl(groups("POLICY"), definitions("CLAIM")));
    }

    @Test
    void rejectsEmptyTemplateIdAndMatchesBrandCaseSensitively() {
        TemplateStoreImpl store = new TemplateStoreImpl(groups("POLICY"), definitions("POLICY"));
        // An empty template id is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> store.getTemplate("nl", "", "FENRIDEX"));
        // P1 exists for FENRIDEX in Dutch, so this call must return without throwing.
        store.getTemplate("nl", "P1", "FENRIDEX");
        // Unlike the sender store, the brand match here is case sensitive: fenridex finds no
        // template and gives UndefinedTemplateException.
        assertThrows(UndefinedTemplateException.class, () -> store.getTemplate("nl", "P1", "fenridex"));
    }
}
