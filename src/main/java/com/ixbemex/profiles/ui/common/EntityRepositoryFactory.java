/*
 * Hands out one shared repository per entity class, creating it on first request from a fixed
 * table that maps entity classes to repository classes. The table is filled once in the static
 * block. Instances are cached in a second map under the exact class the caller passed. The method
 * is synchronized, so concurrent first calls build only one instance.
 */
package com.ixbemex.profiles.ui.common;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.profiles.set.SetRepository;
import com.ixbemex.profiles.ui.rules.cond.ConditionRepository;
import com.ixbemex.profiles.ui.rules.react.ReactionRepository;

import java.util.HashMap;

public class EntityRepositoryFactory {
	
	private static final HashMap<Class<?>,Class<?>> repositoryClasses = new HashMap<Class<?>,Class<?>>();
	private static final HashMap<Class<?>,EntityRepository<?>> repositories = new HashMap<Class<?>,EntityRepository<?>>();
	
	static {
		// add mappings here:
		put(Set.class, SetRepository.class);
		put(Reaction.class, ReactionRepository.class);
		put(Condition.class, ConditionRepository.class);
		
	}
	
	private static void put(Class<?> entity, Class<?> repo){
		repositoryClasses.put(entity, repo);
	}

	public synchronized static  <T extends Entity> EntityRepository<T> getEntityRepository(Class<? extends T> entity) throws CantIntantinateRepositoryException {
		
		if (entity == null)
			throw new IllegalArgumentException();
		
		EntityRepository<?> repo;
		
		// Only a successful construction is cached: if newInstance fails, nothing is stored and
		// the next call tries again. A class missing from the table, such as a subclass of Set,
		// gets IllegalArgumentException.
		if (!repositories.containsKey(entity)){
		
			Class<?> cl = getRepoClass(entity);
			if (cl == null)
				throw new IllegalArgumentException();
			
			try {
				// newInstance needs an accessible no-argument constructor on the repository class.
				repo = (EntityRepository<?>)cl.newInstance();
			} catch (InstantiationException e) {
				throw new CantIntantinateRepositoryException(e);
			} catch (IllegalAccessException e) {
				throw new CantIntantinateRepositoryException(e);
			}
			
			repositories.put(entity, repo);
			
		} else {
			repo = repositories.get(entity);
		}
		
		return (EntityRepository<T>)repo; // can be potential heap pollution
	}
	
	private static Class<?> getRepoClass(Class<?> entity){
		return repositoryClasses.get(entity);
	}
	
}
