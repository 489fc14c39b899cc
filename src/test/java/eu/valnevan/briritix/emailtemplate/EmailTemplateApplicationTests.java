/*
 * Starts the whole application under the emailtemplate configuration name and drives its HTTP
 * endpoints through MockMvc, checking the JSON against the shipped data. The tests cover status
 * codes, Dutch as the default language, French on request, and the brand-specific body and sender
 * of single templates.
 */
package eu.valnevan.briritix.emailtemplate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Runs the endpoints on the shipped emailtemplate.yml and template files.
 */
@SpringBootTest(properties = "spring.config.name=emailtemplate")
@AutoConfigureMockMvc
class EmailTemplateApplicationTests {

    private static final String BASE = "/briritix/v1/life-legacy/";

    @Autowired
    private MockMvc mvc;

    @Test
    void documentGroupsInDutchByDefaultAndInFrench() throws Exception {
        // With no language parameter the descriptions come back in Dutch; contains demands exactly
        // these ids in this order, so reordering the configured groups fails the test.
        mvc.perform(get(BASE + "document-groups"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$[*].id", contains("POLICY", "CLAIM")))
                .andExpect(jsonPath("$[*].description", contains("Polis", "Schadegeval")));
        mvc.perform(get(BASE + "document-groups").param("language", "fr"))
                .andExpect(jsonPath("$[*].description", contains("Police", "Sinistre")));
    }

    @Test
    void emailTemplatesOfAllGroupsOrOneGroup() throws Exception {
        // Without document-group the answer is an object keyed by group, with its keys in
        // configuration order, and each key maps to that group's templates.
        mvc.perform(get(BASE + "email-templates"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.keys()", contains("POLICY", "CLAIM")))
                .andExpect(jsonPath("$.POLICY[*].id", contains("P1", "P2")));
        mvc.perform(get(BASE + "email-templates").param("document-group", "CLAIM").param("language", "fr"))
                .andExpect(jsonPath("$.keys()", contains("CLAIM")))
                .andExpect(jsonPath("$.CLAIM[*].description", contains("Réception de votre déclaration", "Lettre vierge")));
        // An unknown group id must be refused with 400 rather than answered with an empty object.
        mvc.perform(get(BASE + "email-templates").param("document-group", "UNKNOWN"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void emailTemplateGivesBodyAndSender() throws Exception {
        // The expected body uses CRLF line breaks, so anything that changes line endings on the
        // way breaks this exact match.
        mvc.perform(get(BASE + "email-templates/P2").param("language", "fr").param("brand", "ORVALIA"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body").value("Cher client,\r\n\r\nVotre police chez Orvalia a été modifiée."
                        + "\r\n\r\nSalutations distinguées,\r\nOrvalia"))
                .andExpect(jsonPath("$.sender").value("police@orvalia.example"));
        // BLANK has an empty body but is still answered with 200.
        mvc.perform(get(BASE + "email-templates/BLANK"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body").value(""));
        // An unknown template and an unknown language are told apart by status: C1 under ORVALIA
        // gives 404, P1 in de gives 400.
        mvc.perform(get(BASE + "email-templates/C1").param("brand", "ORVALIA"))
                .andExpect(status().isNotFound());
        mvc.perform(get(BASE + "email-templates/P1").param("language", "de"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void endpointsAnswerUnderAlfrescoPrefix() throws Exception {
        // Without brand or language the body is Dutch and the sender is the FENRIDEX Dutch
        // address.
        mvc.perform(get("/alfresco/s" + BASE + "email-templates/P1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body", startsWith("Geachte klant,")))
                .andExpect(jsonPath("$.sender").value("polis@fenridex.example"));
    }
}
