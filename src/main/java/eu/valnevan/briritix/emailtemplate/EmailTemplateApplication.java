/*
 * Starts the Spring Boot application with default properties that name both the configuration file
 * and the application "emailtemplate", so settings come from emailtemplate-named files instead of
 * the usual application ones.
 */
package eu.valnevan.briritix.emailtemplate;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class EmailTemplateApplication {

	/**
	 * Default properties: the configuration file name and the application name.
	 */
	private static Map<String, Object> createDefaultProperties() {
		Map<String, Object> defaultProperties = new HashMap<>();
		defaultProperties.put("spring.config.name", "emailtemplate");
		defaultProperties.put("spring.application.name", "emailtemplate");

		return defaultProperties;
	}
	
	public static void main(String[] args) {
		SpringApplication app = new SpringApplication(EmailTemplateApplication.class);
		// Default properties have the lowest precedence, so command-line arguments or the
		// environment can still override these names.
		app.setDefaultProperties(createDefaultProperties());
		app.run(args);
	}

}
