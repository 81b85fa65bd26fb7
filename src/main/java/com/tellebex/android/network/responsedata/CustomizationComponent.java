/*
 * Serializable customization component: a name, a prompt, a type, the URI of a default option and
 * a list of ComponentOption choices. copy produces a deep copy, so options in the copy can be
 * selected without changing the original.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomizationComponent implements Serializable
{
	private List<ComponentOption> component_options;
	private String component_name;
	private String component_prompt;
	private String component_type;
	/**
	 * The default option URI is only stored here; nothing in this class checks that it matches the
	 * URI of one of the options.
	 */
	private String default_component_option_uri;

	/**
	 * Copies the scalar fields directly and rebuilds the option list in a new ArrayList, calling
	 * option.copy() on each entry in order. A component with three options yields a copy holding
	 * three new ComponentOption objects in the same order.
	 */
	public CustomizationComponent copy()
	{
		CustomizationComponent component = new CustomizationComponent();
		component.component_type = component_type;
		component.component_name = component_name;
		component.component_prompt = component_prompt;
		component.default_component_option_uri = default_component_option_uri;
		component.component_options = new ArrayList<ComponentOption>();
		for( ComponentOption option : component_options )
			component.component_options.add( option.copy() );
		return component;
	}

	public String getComponent_name()
	{
		return component_name;
	}

	public List<ComponentOption> getComponent_options()
	{
		return component_options;
	}

	public String getComponent_prompt()
	{
		return component_prompt;
	}

	public String getComponent_type()
	{
		return component_type;
	}

	public String getDefault_component_option_uri()
	{
		return default_component_option_uri;
	}

	public void setComponent_name( String component_name )
	{
		this.component_name = component_name;
	}

	/**
	 * setComponent_options keeps the given list itself; only copy builds a separate list.
	 */
	public void setComponent_options( List<ComponentOption> component_options )
	{
		this.component_options = component_options;
	}

	public void setComponent_prompt( String component_prompt )
	{
		this.component_prompt = component_prompt;
	}

	public void setComponent_type( String component_type )
	{
		this.component_type = component_type;
	}

	public void setDefault_component_option_uri( String default_component_option_uri )
	{
		this.default_component_option_uri = default_component_option_uri;
	}
}
